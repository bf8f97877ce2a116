/*
 * A lazily created singleton that starts the MiitHelper lookup and saves the reported OAID in
 * preferences under "SM_OAID". getOAID returns "" until that callback has run.
 */
package yxkj.oaid;

import android.content.Context;

import yxkj.utils.SPUtil;

public class AndroidOAIDAPI {

    private static volatile AndroidOAIDAPI INSTANCE;

    /**
     * Uses double-checked locking, and the volatile field lets other threads see only a fully
     * built instance.
     */
    public static AndroidOAIDAPI getInstance() {
        if (INSTANCE == null) {
            synchronized (AndroidOAIDAPI.class) {
                if (INSTANCE == null)
                    INSTANCE = new AndroidOAIDAPI();
            }
        }
        return INSTANCE;
    }

    public void init(final Context context) {
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid) {
                SPUtil.save(context, "SM_OAID", oaid);
            }
        }).getDeviceIds(context);
    }

    public String getOAID(Context context) {
        return SPUtil.get(context.getApplicationContext(), "SM_OAID", "");
    }
}
