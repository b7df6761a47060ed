// Stand-in for the deep-link SDK's MLinkRouter: the link keys that open the annotated activity.
package cn.veltelio.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkRouter {
    String[] keys();
}
