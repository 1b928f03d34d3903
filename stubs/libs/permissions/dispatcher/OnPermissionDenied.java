// Stand-in for PermissionsDispatcher's @OnPermissionDenied: marks the method to run when the permissions are denied.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface OnPermissionDenied {
    String[] value();
}
