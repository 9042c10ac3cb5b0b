/*
 * Runtime method annotation carrying a score and a name, read reflectively to build checkpoint
 * scores.
 */
package com.renvozo.at.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckPoint {
	
	double score() default 0.0;
	String name() default "";
}
