// Stand-in for the Tapjoy SDK's TJConnectListener: told once connect has succeeded.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();
}
