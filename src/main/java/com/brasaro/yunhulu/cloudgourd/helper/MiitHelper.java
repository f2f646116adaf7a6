/*
 * Starts the MdidSdk and passes the identifier it supplies on to an AppIdsUpdater. getDeviceIds
 * starts the SDK with this object as its listener. The SDK later calls OnSupport, which reads the
 * OAID string from the supplier, shuts the supplier down and forwards the string.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String Oaid);
    }

    public void getDeviceIds(Context app) {

        long timeStart = System.currentTimeMillis();
        int errCode = CallFromReflect(app);
        long timeGet = System.currentTimeMillis();

        // When InitSdk returns 1008612, the updater gets an empty string at once; for any other
        // code the result can only arrive through OnSupport.
        if (errCode == 1008612) {
            _listener.OnIdsAvalid("");
            return;
        }
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt) {
        return new MdidSdk().InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null) {
            return;
        }

        String oaid = _supplier.getOAID();

        _supplier.shutDown();

        // callback
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }
}
