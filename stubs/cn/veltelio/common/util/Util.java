// Stand-in for the deep-link SDK's Util: these stand-ins open no dialog, so there is none to dismiss.
package cn.veltelio.common.util;

public class Util {

    private Util() {
    }

    public static void dismissDialog() {
    }
}
