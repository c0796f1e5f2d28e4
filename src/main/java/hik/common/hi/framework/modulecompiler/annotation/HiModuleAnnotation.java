package hik.common.hi.framework.modulecompiler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Each menuKey pairs by index with menuImage, and with menuTabImage when that array is not empty.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface HiModuleAnnotation {

	public String[] menuKey() default {}; //类似于: moudle_live_menu_Option
	public String[] menuImage() default {};
	public String moduleName();
	public String[] menuTabImage() default {};
}
