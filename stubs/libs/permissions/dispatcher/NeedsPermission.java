// Stand-in for PermissionsDispatcher's @NeedsPermission: marks a method that runs only once the permissions are granted.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface NeedsPermission {
    String[] value();
}
