// Plain stand-in for JD's Kepler SDK (com.kepler.jd), another app's service: the extra parameters
// a page is opened with (none are set by the app).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
