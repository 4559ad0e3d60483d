package com.evvira.rogers.vrouter.remote.manager;

import com.evvira.rogers.vrouter.facade.api.IInjectorApi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Injector with constructor
 *
 * <p>SDK 实现类
 */
public class ConstructorInjector<T> implements IInjectorApi<T> {

	/**
	 * Found lazily and cached. It stays null when no public constructor matches, so the search is
	 * repeated on every call.
	 */
	private Constructor<? extends T> constructor;
	private final Class<? extends T> type;
	private final Object[] initArgs;

	// Constructor
	public ConstructorInjector(Class<? extends T> type, Object[] initArgs) {
		this.type = type;
		this.initArgs = initArgs;
	}

	/**
	 * Check assignable
	 */
	private boolean isAssignable(Class[] candidateTypes, Class[] targetTypes) {

		// Walks targetTypes, so candidateTypes must be at least as long. Callers pass arrays of
		// equal length.
		for (int i = 0; i < targetTypes.length; i++) {

			// Skip the NULL argument
			Class candidateType = candidateTypes[i];

			Class targetType = targetTypes[i];

			// A null argument type matches any parameter, because a null argument fits any
			// reference parameter. A primitive parameter takes its wrapper, as an int takes an
			// Integer.
			if (null == candidateType
					|| targetType.isAssignableFrom(candidateType)
					|| JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(targetType)) == candidateType) {
				continue;
			}

			return false;
		}

		return true;
	}

	/**
	 * Choose a best match constructor
	 *
	 * @throws NoSuchMethodException
	 */
	private Constructor chooseConstructor(Constructor candidate, Constructor best)
			throws NoSuchMethodException {

		// Keeps the more specific of two matching constructors. With best (Object) and candidate
		// (String), the candidate wins. If neither is assignable to the other, the call is
		// ambiguous and throws.
		if (null == best) {
			return candidate;
		}

		// Compare
		Class[] argTypes = best.getParameterTypes();
		Class[] candidateTypes = candidate.getParameterTypes();

		if (isAssignable(candidateTypes, argTypes)) {
			return candidate;
		} else if (isAssignable(argTypes, candidateTypes)) {
			return best;
		}

		throw new NoSuchMethodException("Constructor "
				+ candidate + " and "
				+ best + " int Class "
				+ type.getName() + " match");
	}

	// Get class constructor
	@Override
	public Constructor<? extends T> getClassConstructor() throws NoSuchMethodException {

		if (null == constructor) {

			// Array types of init args
			Class[] argsType = new Class[initArgs.length];
			for (int i = 0; i < initArgs.length; i++) {
				// A null argument has no class. It is recorded as null and isAssignable treats it
				// as matching anything.
				argsType[i] = null != initArgs[i] ? initArgs[i].getClass() : null;
			}

			// Find a best match constructor
			Constructor bestMatch = null;
			// Only public constructors are considered.
			Constructor[] constructors = type.getConstructors();
			for (Constructor candidate : constructors) {

				Class[] candidateTypes = candidate.getParameterTypes();
				// The parameter count must equal the number of arguments exactly.
				if (candidateTypes.length != initArgs.length) {
					continue;
				}

				if (isAssignable(argsType, candidateTypes)) {
					bestMatch = chooseConstructor(candidate, bestMatch);
				}
			}

			// Cache target constructor
			constructor = bestMatch;
		}

		return constructor;
	}

	// Execute new instance
	@Override
	public T newInstance() throws
			IllegalAccessException,
			InstantiationException,
			NoSuchMethodException,
			InvocationTargetException {

		// Returns null when no constructor matched.
		getClassConstructor();

		// Constructor
		return null != constructor ? constructor.newInstance(initArgs) : null;
	}

}
