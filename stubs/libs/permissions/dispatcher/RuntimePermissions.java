// Stand-in for PermissionsDispatcher's @RuntimePermissions: marks a class whose dispatcher is checked in.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RuntimePermissions {
}
