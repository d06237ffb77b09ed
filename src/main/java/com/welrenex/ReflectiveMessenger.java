/*
 * Sends messages to any object by calling its declared sendMessage method through reflection and
 * making it accessible even if it is private. Each sender looks the method up on every call,
 * passes fixed codes, and logs reflection failures instead of throwing them. getDeclaredMethod
 * searches only the target's exact class, so a target that inherits sendMessage causes a logged
 * NoSuchMethodException.
 */
package com.welrenex;

import android.util.SparseBooleanArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveMessenger {

	public static final Logger LOGGER = LoggerFactory.getLogger(ReflectiveMessenger.class);
	public final Object target;
	/**
	 * Captured once at construction; a null target throws NullPointerException here.
	 */
	public final Class<? extends Object> targetClass;

	public ReflectiveMessenger(Object target) {
		this.target=target;
		targetClass=target.getClass();
	}

	/**
	 * Calls the four-argument sendMessage(int, int, int, Object) with code 123, then adIndex, then
	 * 0, and passes params as the object.
	 */
	public void sendArrayMessage(int adIndex, final SparseBooleanArray params) {
		try {
			Method declaredMethod = targetClass.getDeclaredMethod("sendMessage", new Class[]{int.class, int.class, int.class, Object.class});
			declaredMethod.setAccessible(true);
			declaredMethod.invoke(target, 123, adIndex, 0, params);
		}catch (NoSuchMethodException e) {
			LOGGER.warnError("ERROR:", e);
		} catch (SecurityException e) {
			LOGGER.warnError("ERROR", e);
		} catch (IllegalAccessException e) {
			LOGGER.warnError("ERROR", e);
		} catch (IllegalArgumentException e) {
			LOGGER.warnError("ERROR", e);
		} catch (InvocationTargetException e) {
			LOGGER.warnError("ERROR", e);
		}
		
	}

	/**
	 * Logs the name of every declared method of the target, then calls the three-argument
	 * sendMessage with code 124, i and 0. An exception thrown inside sendMessage arrives as
	 * InvocationTargetException and is only logged.
	 */
	public void sendIntMessage(int i) {
		LOGGER.info("send ok " + targetClass.getName());
		for (Method m:targetClass.getDeclaredMethods()){
			LOGGER.info("method " + m.getName());
		}
		try {
			Method declaredMethod = targetClass.getDeclaredMethod("sendMessage", new Class[]{int.class, int.class, int.class});
			declaredMethod.setAccessible(true);
			declaredMethod.invoke(target, 124, i, 0);
		}catch (NoSuchMethodException e) {
			LOGGER.warnError("ERROR:", e);
		} catch (SecurityException e) {
			LOGGER.warnError("ERROR", e);
		} catch (IllegalAccessException e) {
			LOGGER.warnError("ERROR", e);
		} catch (IllegalArgumentException e) {
			LOGGER.warnError("ERROR", e);
		} catch (InvocationTargetException e) {
			LOGGER.warnError("ERROR", e);
		}
	}

	/**
	 * Makes the same call as sendIntMessage with -2 as the second argument, and skips the method
	 * listing.
	 */
	public void sendCloseMessage() {
		try {
			Method declaredMethod = targetClass.getDeclaredMethod("sendMessage", new Class[]{int.class, int.class, int.class});
			declaredMethod.setAccessible(true);
			declaredMethod.invoke(target, 124, -2, 0);
		}catch (NoSuchMethodException e) {
			LOGGER.warnError("ERROR:", e);
		} catch (SecurityException e) {
			LOGGER.warnError("ERROR", e);
		} catch (IllegalAccessException e) {
			LOGGER.warnError("ERROR", e);
		} catch (IllegalArgumentException e) {
			LOGGER.warnError("ERROR", e);
		} catch (InvocationTargetException e) {
			LOGGER.warnError("ERROR", e);
		}
	}

}
