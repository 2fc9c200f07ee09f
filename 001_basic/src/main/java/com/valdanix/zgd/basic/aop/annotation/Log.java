/*
 * Marks a method with an operation description, desc, that must be given and can be read at
 * runtime through reflection.
 */
package com.valdanix.zgd.basic.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Log {
    /**
     * 操作描述
     */
    String desc();
}
