package hik.common.hi.framework.modulecompiler.compiler;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the package attribute of an AndroidManifest.xml's manifest element.
 */
public class PackageParserHandler extends DefaultHandler {
	private String mPackageName = null;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("manifest".equals(qName)) {
			mPackageName = attributes.getValue("package");
		}
	}

	public String getPackageName() {
		return mPackageName;
	}
}
