// Stand-in helper: makes a plain object serve a Bukkit interface (Server, Player, World...), which
// has hundreds of members. Each abstract member calls the plain object's public method of the same
// name and parameter types, and otherwise throws UnsupportedOperationException naming the member.
// Some members stand twice, with other return or parameter types (Damageable.getHealth): the old,
// synthetic variant throws, as the handler can't tell the two apart (both come to it as one Method).
package standin;

import static net.bytebuddy.matcher.ElementMatchers.isAbstract;
import static net.bytebuddy.matcher.ElementMatchers.isSynthetic;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.scaffold.MethodGraph;
import net.bytebuddy.implementation.ExceptionMethod;
import net.bytebuddy.implementation.InvocationHandlerAdapter;

public class Serve {

	public static <T> T as(final Class<T> type, final Object plain) {
		InvocationHandler handler = new InvocationHandler() {

			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				try {
					return plain.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(plain, args);
				} catch (NoSuchMethodException e) {
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName()
						+ " is not in the stand-in");
			}
		};
		try {
			return new ByteBuddy().with(MethodGraph.Compiler.Default.forJVMHierarchy()).subclass(type)
					.method(isAbstract()).intercept(InvocationHandlerAdapter.of(handler))
					.method(isSynthetic()).intercept(ExceptionMethod.throwing(UnsupportedOperationException.class,
							"an old variant of a member is not in the stand-in"))
					.make().load(type.getClassLoader()).getLoaded().getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
