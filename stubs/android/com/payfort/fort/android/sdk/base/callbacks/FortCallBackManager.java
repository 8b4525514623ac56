package com.payfort.fort.android.sdk.base.callbacks;

import android.content.Intent;

/**
 * Stand-in for the PayFort SDK's result relay (a billing service that is not available here): the
 * stand-in opens no payment screen, so no result comes back to relay.
 */
public class FortCallBackManager {

    public static class Factory {
        public static FortCallBackManager create() {
            return new FortCallBackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
