// Stand-in for the com.px.network connectivity listener (not served by any registry). It listens
// for the system's connectivity broadcast and calls each registered observer's @Network methods
// with the new NetType: AUTO methods get every change, WIFI and MOBILE methods get their own type
// and NONE.
package com.px.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final Map<Object, List<Method>> observers = new LinkedHashMap<>();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                post(netType(context));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static NetType netType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    public void registerObserver(Object observer) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = observer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Network.class) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0] == NetType.class) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        observers.put(observer, methods);
    }

    public void unRegisterObserver(Object observer) {
        observers.remove(observer);
    }

    private void post(NetType type) {
        for (Map.Entry<Object, List<Method>> e : new ArrayList<>(observers.entrySet())) {
            for (Method m : e.getValue()) {
                NetType wanted = m.getAnnotation(Network.class).netType();
                if (wanted == NetType.AUTO || wanted == type || type == NetType.NONE) {
                    try {
                        m.invoke(e.getKey(), type);
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                }
            }
        }
    }
}
