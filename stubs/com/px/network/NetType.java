// Stand-in for the com.px.network connectivity listener (not served by any registry).
package com.px.network;

public enum NetType {
    AUTO, WIFI, MOBILE, NONE
}
