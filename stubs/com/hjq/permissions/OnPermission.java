/*
 * Stand-in for XXPermissions' OnPermission (com.hjq.permissions), in the older form homeScreenActivity calls; no registry
 * here serves the library.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean quick);
}
