/*
 * Marks, for dependency injection, the HTTP base address value where more than one String could
 * match.
 */
package com.welmerel.voice.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HttpUrl {
}
