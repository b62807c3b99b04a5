/*
 * Wraps java.lang.reflect to read fields, call methods and build objects by class name. Some
 * helpers pass every reflection failure to the caller. The Safely, BooleanSetter and OnClass
 * variants catch the checked reflection failures, print or log them, and return null or nothing.
 * The InferTypes helpers and newInstance build their parameter-type lists from each argument's
 * runtime class.
 */
package com.melbeza.steel.libutils.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射类
 */
public class Reflector {

    /**
     * 获得已声明了的field的值,不能获得继承来的
     */
    public Object getDeclaredFieldValue(Object object, String fieldName)
            throws Exception {
        // Looks only at the object's runtime class, so a field declared on a parent is not found
        // and NoSuchFieldException is thrown; setAccessible lets private fields be read.
        Class<?> objectClass = object.getClass();
        Field field = objectClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * 获取public field,即classes and interfaces.
     */
    public Object getPublicFieldValue(Object object, String fieldName)
            throws Exception {
        Class<?> objectClass = object.getClass();
        // getField finds only public fields, but it also searches superclasses and interfaces.
        Field field = objectClass.getField(fieldName);
        return field.get(object);
    }

    /**
     * 获得超类的被声明了field的值
     */
    public Object getSuperclassFieldValue(Object object, String fieldName)
            throws Exception {
        // Goes exactly one level up; a field declared two parents away is not found.
        Class<?> superClass = object.getClass().getSuperclass();
        Field field = superClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }

    public Object invokeMethod(Object receiver, String methodName,
                               Class<?>[] argTypes, Object[] args) throws SecurityException,
            NoSuchMethodException, IllegalArgumentException,
            IllegalAccessException, InvocationTargetException {
        Class<?> receiverClass = receiver.getClass();
        // getMethod finds only public methods, inherited ones included, and argTypes must match
        // the declared parameter types exactly.
        Method method = receiverClass.getMethod(methodName, argTypes);
        method.setAccessible(true);
        return method.invoke(receiver, args);
    }

    public Object getStaticFieldValue(String className, String fieldName)
            throws Exception {
        Class<?> clazz = Class.forName(className);
        // For a static field the object passed to get is ignored; Class.forName loads and
        // initialises the class if needed.
        return clazz.getField(fieldName).get(clazz);
    }
    
	public Object invokeMethodInferTypes(Object object, String methodName,
			Object... args) throws Exception {
		Class<?> c = object.getClass();
		// Types come from the arguments' runtime classes, so lookup needs an exact match: an
		// Integer argument finds foo(Integer) but not foo(int) or foo(Number), and a null argument
		// throws NullPointerException here.
		Class<?>[] classes = new Class[args.length];
		for (int i = 0, len = args.length; i < len; i++) {
			classes[i] = args[i].getClass();
		}
		Method m = c.getMethod(methodName, classes);
		return m.invoke(object, args);
	}

	public Object invokeStaticMethodInferTypes(String className,
			String methodName, Object... args) throws Exception {
		Class<?> c = Class.forName(className);
		Class<?>[] classes = new Class[args.length];
		for (int i = 0, len = args.length; i < len; i++) {
			classes[i] = args[i].getClass();
		}
		Method m = c.getMethod(methodName, classes);
		// The receiver is null, so the matched method must be static, or invoke throws
		// NullPointerException.
		return m.invoke(null, args);
	}

	public Object newInstance(String className, Object... args) throws Exception {
		Class<?> clazz = Class.forName(className);
		// Uses the same runtime-class matching as invokeMethodInferTypes, applied to public
		// constructors.
		Class<?>[] consTypes = new Class[args.length];
		for (int i = 0, len = args.length; i < len; i++) {
			consTypes[i] = args[i].getClass();
		}
		Constructor<?> cons = clazz.getConstructor(consTypes);
		cons.setAccessible(true);
		return cons.newInstance(args);
	}

	public boolean isInstanceOf(Object obj, Class<?> cls) {
		// Returns false for a null obj, and true for any instance of the class, a subclass or an
		// implementation.
		return cls.isInstance(obj);
	}

	public Object getArrayElement(Object array, int index) {
		// Array.get boxes primitive elements; an out-of-range index throws
		// ArrayIndexOutOfBoundsException, and a non-array argument throws
		// IllegalArgumentException.
		return Array.get(array, index);
	}

	public void invokeBooleanSetter(Object object, String methodName,
			boolean value) {
		try {
			Class<?> class1 = object.getClass();
			// Boolean.TYPE matches only a primitive boolean parameter, so setFoo(Boolean) is not
			// found; each failure is logged through SystemUtils and swallowed.
			Method m = class1.getMethod(methodName, new Class[] { Boolean.TYPE });
			m.invoke(object, new Object[] { Boolean.valueOf(value) });
		} catch (SecurityException e) {
			SystemUtils.logThrowable(e);
		} catch (NoSuchMethodException e) {
			SystemUtils.logThrowable(e);
		} catch (IllegalArgumentException e) {
			SystemUtils.logThrowable(e);
		} catch (IllegalAccessException e) {
			SystemUtils.logThrowable(e);
		} catch (InvocationTargetException e) {
			SystemUtils.logThrowable(e);
		}
	}

	public Object invokeMethodSafely(Object object, String methodName,
			Class<?>[] parameterTypes, Object[] args) {
		// Stays null on any caught failure, so callers cannot tell a failure from a method that
		// returns null or is void.
		Object result = null;
		try {
			Class<?> class1 = object.getClass();
			Method m = class1.getMethod(methodName, parameterTypes);
			result = m.invoke(object, args);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}

	public Object invokeStaticMethodSafely(String clazzName, String methodName,
											Class<?>[] parameterTypes, Object[] args) {
		Object result = null;
		try {
			// Also catches ClassNotFoundException; the receiver is null, so the method must be
			// static.
			Class<?> class1 = Class.forName(clazzName);
			Method m = class1.getMethod(methodName, parameterTypes);
			result = m.invoke(null, args);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}

	public Object invokeStaticMethodOnClass(Class<?> class1, String methodName,
											Class<?>[] parameterTypes, Object[] args) {
		Object result = null;
		try {
			// Takes the Class directly, so there is no class-loading failure path; null is
			// returned on a failure, as in the other safe variants.
			Method m = class1.getMethod(methodName, parameterTypes);
			result = m.invoke(null, args);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}
}
