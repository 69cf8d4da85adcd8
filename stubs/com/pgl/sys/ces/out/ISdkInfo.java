// Stand-in for the Pangle (TT) ad SDK's device-info interface (com.pgl security module).
package com.pgl.sys.ces.out;

public interface ISdkInfo {
    String getDeviceId();

    String getHardwareAddress();

    String getSubscriberId();
}
