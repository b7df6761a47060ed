/*
 * Holds four option types for the nearby filter panel, one per filter; each is a plain mutable
 * pair of a display name and a select flag.
 */
package com.example.administrator.myonetext.nearby.bean;

/**
 * The outer class has no members of its own and only groups the nested types.
 */
public class DataTypeBean {
    public static class JuliBean {
        private String name;
        /**
         * select starts false; SlideFromTopPopup sets it true on the tapped option and false on
         * the rest, so at most one per list is true.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * FtypeBean rows are rebuilt on each sub-category load, so their select flags reset with them.
     */
    public static class FtypeBean {
        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class PaixuBean {
        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class MoreBean {
        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
