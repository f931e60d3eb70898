// Plain stand-in for JD's Kepler SDK (com.kepler.jd), another app's service: the status callback
// of opening a page in the JD app.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
