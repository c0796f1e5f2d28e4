package hik.common.os.hcnetsdk;

import com.sun.jna.Library;

/**
 * Empty JNA mapping: native functions of the loaded library become callable only once methods are
 * declared here.
 */
public interface NetSdkLibrary extends Library {
}
