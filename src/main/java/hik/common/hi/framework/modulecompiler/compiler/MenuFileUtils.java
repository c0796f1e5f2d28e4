package hik.common.hi.framework.modulecompiler.compiler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Set;

/**
 * Writes the module's menu keys as one comma-separated line to
 * build/outputs/component/component.txt.
 */
public class MenuFileUtils {

	private static final String ENCODE_TYPE = "UTF-8";
	private static final String OUTPUT_PATH = "build/outputs/component/";
	private static final String OUTPUT_PATH_WITH_PREFIX = "/build/outputs/component/";
	private static final String OUTPUT_NAME = "component.txt";

	private static boolean createFile(File file) {
		if (file == null) {
			return false;
		}

		if (!file.exists()) {
			try {
				return file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
		return true;
	}

	/**
	 * Null or empty keys are skipped, and an empty or null set still writes an empty file.
	 */
	public static void createMenuFile(Set<String> menuKeys, String modulePath) {
		StringBuilder menuKeysString = new StringBuilder("");
		if (menuKeys != null && menuKeys.size() != 0) {
			for (String key : menuKeys) {
				if (key == null || key.equals("")) {
					continue;
				}
				menuKeysString.append(key).append(",");
			}
			// Drops the trailing comma, so keys "a" and "b" give "a,b".
			if (menuKeysString.length() > 1) {
				menuKeysString.deleteCharAt(menuKeysString.length() - 1);
			}
		}

		writeStringToFile(menuKeysString.toString(), modulePath);
	}

	/**
	 * Overwrites rather than appends; failures are printed and ignored.
	 */
	private static void writeStringToFile(String content, File file) {
		if (!createFile(file)) {
			return;
		}


		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), ENCODE_TYPE));
			writer.write(content);
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void writeStringToFile(String content, String modulePath) {

		if (modulePath == null || modulePath.equals("")) {
			return;
		}
		// The relative path resolves against the working directory, which is used only if it
		// already lies inside the module path.
		File rootDir = new File(OUTPUT_PATH);
		if (!rootDir.getAbsolutePath().contains(modulePath)) {
			rootDir = new File(modulePath+OUTPUT_PATH_WITH_PREFIX);
		}
		if (!rootDir.exists()) {
			if (!rootDir.mkdirs()) {
				return;
			}
		}

		File htmlFile = new File(rootDir, OUTPUT_NAME);

		writeStringToFile(content, htmlFile);
	}

}
