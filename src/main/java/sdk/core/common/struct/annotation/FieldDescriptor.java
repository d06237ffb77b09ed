/*
 * Runtime-retained field annotation carrying optional title, summary and label strings, each
 * defaulting to empty and readable by reflection.
 */
package sdk.core.common.struct.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段描述注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldDescriptor {
	String title() default "";
	
	String summary() default "";
	
	String label() default "";
	
}
