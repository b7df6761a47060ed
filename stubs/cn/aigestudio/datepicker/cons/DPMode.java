// Stand-in for aigestudio DatePicker DPMode: how many days a DatePicker picks.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
