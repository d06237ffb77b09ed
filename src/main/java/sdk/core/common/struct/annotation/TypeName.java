/*
 * Runtime-retained type annotation with a required name; a use that omits name does not compile.
 */
package sdk.core.common.struct.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 结构类型名称定义
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeName
{
    String    name();
}
