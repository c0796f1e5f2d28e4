package hik.common.hi.framework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
