/*
 * Test stand-in for the device: the GPU and GLSurfaceView's render thread, which a JVM lacks.
 * Its GL answers every call as a working device would: 1 for ints and for each int written back,
 * so that shaders compile and link, true for booleans and a text for strings. It calls the real
 * AndroidGraphics renderer callbacks, as the render thread would; onSurfaceCreated is never called,
 * since it needs native EGL.
 */
package com.bm.stubs;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DeviceGL implements InvocationHandler {

	public static final int WIDTH = 480, HEIGHT = 800;

	private static final Object GL = Proxy.newProxyInstance(DeviceGL.class.getClassLoader(),
			new Class<?>[] { GL20.class, GL10.class }, new DeviceGL());

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (args != null) {
			for (Object arg : args) {
				if (arg instanceof IntBuffer) {
					IntBuffer ints = (IntBuffer) arg;
					for (int i = ints.position(); i < ints.limit(); i++) ints.put(i, 1);
				}
			}
		}
		Class<?> type = method.getReturnType();
		// Every int call answers 1, glGetError included, unlike a real GL, which answers 0 when
		// there is no error. Calls such as glGenTexture also give 1 every time instead of a new
		// name.
		if (type == int.class) return 1;
		if (type == boolean.class) return true;
		if (type == String.class) return "DeviceGL";
		// Void calls do nothing and draw nothing, and other return types give null.
		return null;
	}

	/**
	 * Starts the activity as the launcher does and gives it its surface: the GL is set where
	 * onSurfaceCreated would set it, then the real onSurfaceChanged creates and sizes the app.
	 * libGDX 1.5.5 has natives for x86 only, so elsewhere the calling test is skipped.
	 */
	public static <T extends AndroidApplication> ActivityController<T> launch(Class<T> activity)
			throws Exception {
		Assume.assumeTrue("libGDX 1.5.5 has no natives for " + System.getProperty("os.arch"),
				System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"));
		ActivityController<T> controller = Robolectric.buildActivity(activity).setup();
		AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
		Field gl20 = AndroidGraphics.class.getDeclaredField("gl20");
		gl20.setAccessible(true);
		gl20.set(graphics, GL);
		Gdx.gl = Gdx.gl20 = (GL20) GL;
		graphics.onSurfaceChanged((GL10) GL, WIDTH, HEIGHT);
		frame(controller.get());
		return controller;
	}

	public static void frame(AndroidApplication app) {
		((AndroidGraphics) app.getGraphics()).onDrawFrame((GL10) GL);
	}

	/** A tap at stage coordinates (y up), as touches on the GL view, then the frame that reads it. */
	public static void tap(AndroidApplication app, float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, x, HEIGHT - y, 0);
			((AndroidGraphics) app.getGraphics()).getView().dispatchTouchEvent(event);
			event.recycle();
		}
		frame(app);
	}

	/**
	 * Pause and destroy wait for the render thread, so a lifecycle step runs while another thread
	 * draws frames.
	 */
	public static void whileDrawing(final AndroidApplication app, Runnable step) throws InterruptedException {
		final AtomicBoolean done = new AtomicBoolean();
		Thread renderThread = new Thread() {
			@Override
			public void run() {
				while (!done.get()) frame(app);
			}
		};
		renderThread.start();
		try {
			step.run();
		} finally {
			done.set(true);
			renderThread.join();
		}
	}
}
