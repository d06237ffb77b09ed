package com.welrenex;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

/**
 * Backs the CallbackExecutorService proxy: execute and submitWithCallback queue on the limiter,
 * shutdown also stops the limiter, and every other call goes to the wrapped service.
 */
public class ExecutorProxyHandler implements InvocationHandler {

	public final CallbackOwner owner;
	public final CompletionTask completionTask;
	public final ExecutorService delegate;

	public ExecutorProxyHandler(CallbackOwner owner, CompletionTask completionTask, ExecutorService delegate) {
		this.owner = owner;
		this.completionTask = completionTask;
		this.delegate = delegate;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (name.equals("execute")) {
			owner.enqueue((Runnable) args[0], null);
			return null;
		}
		if (name.equals("submitWithCallback")) {
			return new ListenerPair(owner, owner.enqueue((Runnable) args[0], (Mapper<Void, Void>) args[1]));
		}
		if (name.startsWith("shutdown")) {
			owner.shutdown();
		}
		try {
			return method.invoke(delegate, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
