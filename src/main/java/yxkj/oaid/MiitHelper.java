/*
 * Starts the MdidSdkHelper identifier lookup with this object as its listener, and passes the OAID
 * on through AppIdsUpdater when OnSupport is called. The InitSdk return code is only logged and is
 * not passed to the updater.
 */
package yxkj.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;
    public MiitHelper(AppIdsUpdater listener)
    {
        _listener = listener;
    }
    public void getDeviceIds(Context cxt)
    {
        int errorCode = initSdk(cxt);
        Log.d(getClass().getSimpleName(),"return value: " + errorCode);
    }
    private int initSdk(Context cxt)
    {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // When there is no supplier, the updater is not called at all.
        if (_supplier ==null)
        {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");

        // When the device reports no support, the updater gets "" instead of whatever OAID the
        // supplier returned.
        if(! isSupport)
        {
            oaid = "";
        }

        if(_listener != null)
        {
            _listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater
    {
        void OnIdsAvalid(String oaid);
    }
}
