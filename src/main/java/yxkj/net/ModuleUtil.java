package yxkj.net;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class ModuleUtil {

    /** Umeng's device id (null until Umeng has one). */
    public static String getUMid(Context context) {
        return UMConfigure.getUMIDString(context);
    }
}
