// Stand-in for the deep-link SDK's MLinkAPIFactory.
package cn.veltelio;

import android.content.Context;

public class MLinkAPIFactory {

    private MLinkAPIFactory() {
    }

    public static MLinkAPI createAPI(Context context) {
        MWConfiguration.setContext(context);
        return new MLinkAPI(context);
    }
}
