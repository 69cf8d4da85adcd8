// Stand-in for the Pangle (TT) ad SDK's device-info source (com.pgl security module). The real
// module reads the device's ids once the SDK runs; this host has no such ids to give, so e() hands
// out none, and the app's DeviceInfoUtil answers with empty strings, as it does on a device
// without the module.
package com.pgl.sys.ces;

import com.pgl.sys.ces.out.ISdkInfo;

public class b {
    public static ISdkInfo e() {
        return null;
    }
}
