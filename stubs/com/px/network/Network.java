// Stand-in for the com.px.network connectivity listener (not served by any registry): marks a
// method taking one NetType that NetworkManager calls on a connectivity change.
package com.px.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Network {
    NetType netType() default NetType.AUTO;
}
