/*
 * The JUnit runner used by every test class here. It changes only which classes Robolectric loads
 * through its own sandbox class loader.
 */
package com.telrario.com.alettifagapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with org.apache.http taken whole from the app's httpclient: android-all holds old
 * copies of a few of its classes (org.apache.http.conn.ssl among them), and those break HTTPS.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// doNotAcquirePackage leaves every org.apache.http class to the normal test classpath, so
		// the app's httpclient versions load instead of the copies inside android-all.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http").build();
	}
}
