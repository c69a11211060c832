/*
 * Dependency-injection scope that ties an object's lifetime to one fragment's component.
 */
package com.welmerel.voice.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
