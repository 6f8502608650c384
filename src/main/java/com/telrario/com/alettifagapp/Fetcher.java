/*
 * Contract for a source that returns its results as a list of T.
 */
package com.telrario.com.alettifagapp;

import java.util.ArrayList;

public interface Fetcher<T> {
	ArrayList<T> Fetch();

}
