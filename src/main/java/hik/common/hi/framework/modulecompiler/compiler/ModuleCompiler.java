package hik.common.hi.framework.modulecompiler.compiler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.info.ModuleProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;
import javax.tools.FileObject;
import javax.tools.StandardLocation;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Generates proxy classes for the single HiModuleAnnotation and HiApplicationDelegateAnnotation
 * class of a module and writes its menu file and assets marker.
 */
public class ModuleCompiler extends AbstractProcessor {
	// 使用Messager把log打印到gradle控制台
	private Messager mMessager = null;
	private Filer mFiler = null;
	private ModuleProxyInfo mModuleProxyInfo = null;
	private String mModuleProjectName = null;
	private String mModulePackageName = null;
	private String mApplicationDelegateFullName = "";
	private String modulePath = null;

	/**
	 * JavaPoet type references reused by the generated getMenuProxyInfoList method.
	 */
	ClassName menuProxyInfo = ClassName
			.get("hik.common.hi.framework.modulecompiler.info", "MenuProxyInfo");
	ClassName list = ClassName.get("java.util", "List");
	ClassName arrayList = ClassName.get("java.util", "ArrayList");
	TypeName listOfMenuProxyInfos = ParameterizedTypeName.get(list, menuProxyInfo);

    /**
     * Reports every problem found through the Messager; package prefix failures return at once.
     */
    private boolean checkAnnotationValid(Class<? extends Annotation> clazz, Element element) {
        boolean isValid = true;
        TypeElement typeElement = (TypeElement) element;
        String qualifiedName = typeElement.getQualifiedName().toString();
        Set<Modifier> modifiers = element.getModifiers();
        if (modifiers.contains(Modifier.PRIVATE) || modifiers.contains(Modifier.STATIC)) {
            error(element, "@%s must not be private or static. (%s)", clazz.getSimpleName(), qualifiedName);
            isValid = false;
        }
        if (typeElement.getKind() != ElementKind.CLASS) {
            error(typeElement, "@%s may only be used on classes. (%s)", clazz.getSimpleName(), qualifiedName);
            isValid = false;
        }
        if (qualifiedName.startsWith("android.")) {
            error(element, "@%s-annotated class incorrectly in Android framework package. (%s)", clazz.getSimpleName(), qualifiedName);
            return false;
        }
        if (qualifiedName.startsWith("java.")) {
            error(element, "@%s-annotated class incorrectly in Java framework package. (%s)", clazz.getSimpleName(), qualifiedName);
            return false;
        }
        return isValid;
    }

	/**
	 * Same checks as checkAnnotationValid but silent; true means valid.
	 */
	private boolean checkTypeElementValid(Element element) {
		boolean hasError = true;

		TypeElement typeElement = (TypeElement) element;
		String qualifiedName = typeElement.getQualifiedName().toString();
		Set<Modifier> modifiers = element.getModifiers();

		if (modifiers.contains(Modifier.PRIVATE)
				|| modifiers.contains(Modifier.STATIC)) {

			hasError = false;
		}
		if (typeElement.getKind() != ElementKind.CLASS) {

			hasError = false;
		}
		if (qualifiedName.startsWith("android.")) {

			return false;
		}
		if (qualifiedName.startsWith("java.")) {

			return false;
		}
		return hasError;
	}

	// 打印error级别的错误,Messager中还有其他的诸如note和warning级别的log.
	private void error(String format, Object... args) {
		mMessager.printMessage(Diagnostic.Kind.ERROR, String.format(format, args));
	}

	// 重载方法error,带上节点信息,有利于定位bug.
	private void error(Element element, String format, Object... args) {
		mMessager.printMessage(Diagnostic.Kind.ERROR, String.format(format, args), element);
	}

	// 根据临时资源文件的路径向上找到build目录，从而获取module的路径和名称。
	private String getModuleProjectName() {
		String ret = "";
		//获取module的绝对路径
		try {
			FileObject mFileObject = mFiler.createResource(StandardLocation.CLASS_OUTPUT, "", "tmp");
			String tmpResourceFilePath = mFileObject.toUri().toString();
            note("tmpResourceFilePath = %s", tmpResourceFilePath);
			if (tmpResourceFilePath.startsWith("file:")) {
				if (!tmpResourceFilePath.startsWith("file://")) {
					tmpResourceFilePath = "file://" + tmpResourceFilePath.substring(5);
				}
			} else {
				tmpResourceFilePath = "file://" + tmpResourceFilePath;
			}
			URI uri = new URI(tmpResourceFilePath);
			File tmpResource = new File(uri);
			File tempDir = tmpResource;
			do {
				tempDir = tempDir.getParentFile();
			} while (!tempDir.getName().equals("build") && tempDir.getName().length() > 0);

			File moduleDir = tempDir.getParentFile();
			modulePath = moduleDir.getAbsolutePath();
			note("modulePath = " + modulePath);
			// Returns "" when an exception occurs, leaving modulePath unchanged.
			ret  = moduleDir.getName();
			mFileObject.delete();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Returns null when the manifest cannot be found or parsed.
	 */
	private String getPackageName(String moduleName) {
        note("moduleName = " + moduleName);
		// AndroidManifest.xml中有该module的package name.
		File manifestPath = new File(modulePath + "/src/main/AndroidManifest.xml");
		// Falls back to a path relative to the working directory when modulePath does not contain
		// the module name.
		if (!manifestPath.getAbsolutePath().contains(moduleName)) {
			manifestPath = new File(moduleName + "/src/main/AndroidManifest.xml");
			if (!manifestPath.exists()) {
				note("AndroidManifest.xml not exist");
				return null;
			}
		}
		if (manifestPath.exists()) {
			note("manifestPath = " + manifestPath.getAbsolutePath());
		} else {
			note("AndroidManifest.xml not exist2");
		}
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// External entities are turned off so parsing the manifest does not load outside
			// resources.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			PackageParserHandler parserHandler = new PackageParserHandler();
			parser.parse(manifestPath, parserHandler);

			String packageName = parserHandler.getPackageName();
			note("解析得到packageName = " + packageName);
			return packageName;
		} catch (Exception e) {
            note("解析AndroidManifest.xml 失败 e =" + e);
			e.printStackTrace();
		}
		return null;
	}

	// 打印NOTE级别的log
	private void note(String format, Object... args) {
		mMessager.printMessage(Diagnostic.Kind.NOTE, String.format(format, args));
	}

    /**
     * At most one delegate class per module; more than one is an error and nothing is generated.
     */
    private void processHiApplicationDelegateAnnotation(RoundEnvironment roundEnv) {
	    note("processHiApplicationDelegateAnnotation...");
        Set<? extends Element> elementWithAnnotation = roundEnv.getElementsAnnotatedWith(HiApplicationDelegateAnnotation.class);
		note("elementWithAppDelegateAnnotation.size =" + elementWithAnnotation.size());
        if (elementWithAnnotation.size() == 0) {
            return;
        }
        if (elementWithAnnotation.size() > 1) {
            error("HiApplicationDelegateAnnotation only used by one class in one Module");
            return;
        }

        for (Element element : elementWithAnnotation) {
            if (!checkAnnotationValid(HiApplicationDelegateAnnotation.class, element)) {
            	note("checkAnnotationValid = false");
                return;
            }
			TypeElement typeElement = (TypeElement) element;
			// Module name and package are resolved lazily and cached across rounds.
			mApplicationDelegateFullName = typeElement.toString();
			note("mApplicationDelegateFullName =" + mApplicationDelegateFullName);
			if (mApplicationDelegateFullName != null && mApplicationDelegateFullName.length() > 0) {
				if (mModuleProjectName == null) {
					mModuleProjectName = getModuleProjectName();
				}
				if (mModulePackageName == null) {
					mModulePackageName = getPackageName(mModuleProjectName);
				}
				writeApplicationDelegateProxyFile(mModulePackageName, mApplicationDelegateFullName);
				break;
			}
        }
    }

    /**
     * Validates the menu arrays, then writes the menu file, the assets marker and the module info
     * proxy, in that order.
     */
    private void processHiModuleAnnotation(RoundEnvironment roundEnv) {
        Set<? extends Element> elementWithModuleAnnotation = roundEnv.getElementsAnnotatedWith(HiModuleAnnotation.class);
        if (elementWithModuleAnnotation.size() > 1) {
            error("HiModuleAnnotation only used by one class in one Module");
            return;
        }

        HiModuleAnnotation moduleAnnotation = null;
        for (Element element : elementWithModuleAnnotation) {
        	if (!checkAnnotationValid(HiModuleAnnotation.class, element)) {
				return;
			}

        	moduleAnnotation = element.getAnnotation(HiModuleAnnotation.class);
		}
		if (moduleAnnotation ==null) {
			return;
		}
		mModuleProxyInfo = new ModuleProxyInfo();
		String[] menuKey = moduleAnnotation.menuKey();
		String[] menuImages = moduleAnnotation.menuImage();
		String[] menuTabImages = moduleAnnotation.menuTabImage();

		// Duplicate keys collapse in the set, so a size mismatch means a repeated key.
		Set<String> hashSet = new HashSet<String>();
		for (String s : menuKey) {
			hashSet.add(s);
		}
		if (hashSet.size() != menuKey.length) {
			error("MenuKey can not same");
			return;
		}
		if (menuKey.length != menuImages.length) {
			error("menuKey's length must same to menuImages's length");
			return;
		}

		// Tab images are optional, but when given they must match one per menu entry.
		if (menuTabImages.length > 0 && (menuTabImages.length!=menuImages.length)) {
			error("menuTabImages's length must same to menuImages's length");
			return;
		}

		boolean hasMenuTabImage=menuTabImages.length == menuImages.length;

		if (mModuleProjectName == null) {
			mModuleProjectName = getModuleProjectName();
		}
		if (mModulePackageName == null) {
			mModulePackageName = getPackageName(mModuleProjectName);
		}

		mModuleProxyInfo.moduleName = moduleAnnotation.moduleName();
		mModuleProxyInfo.packageName = mModulePackageName;
		List<MenuProxyInfo> menuProxyInfos = mModuleProxyInfo.menuInfo;
		try {
			// The lengths were already checked, so this catch should not trigger in practice.
			for (int i = 0; i < menuKey.length; i++) {
				String menuTabImage = "";
				if (hasMenuTabImage) {
					menuTabImage = menuTabImages[i];
				}
				menuProxyInfos.add(new MenuProxyInfo(menuKey[i],
						menuImages[i], menuTabImage));
			}
		} catch (IndexOutOfBoundsException ex) {
			error("MenuImages's length must same to MenuKeys");
		}
		// Uses the deduplicated set, so the file's key order follows HashSet order, not
		// declaration order.
		MenuFileUtils.createMenuFile(hashSet, modulePath);
		writePackageToAssets(mModuleProxyInfo, mModuleProjectName);
	    writeModuleInfoProxyFile(mModuleProxyInfo);
    }

	@Override
	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latestSupported();
	}

	@Override
	public Set<String> getSupportedAnnotationTypes() {
		// Linked set keeps a stable order in the reported annotation types.
		Set<String> annotations = new LinkedHashSet<String>();
		annotations.add(HiModuleAnnotation.class.getCanonicalName());
		annotations.add(HiApplicationDelegateAnnotation.class.getCanonicalName());
		return annotations;
	}

	@Override
	public synchronized void init(ProcessingEnvironment processingEnv) {
		super.init(processingEnv);
		mMessager = processingEnv.getMessager();
		mFiler = processingEnv.getFiler();
	}

    /**
     * Per-round state is reset afterwards, while module name and package stay cached.
     */
    private void processModuleAnnotation(RoundEnvironment roundEnv) {
        note("processModuleAnnotation...");
        processHiApplicationDelegateAnnotation(roundEnv);
        processHiModuleAnnotation(roundEnv);
        mModuleProxyInfo = null;
        mApplicationDelegateFullName = "";
	}

	/**
	 * Generates HiApplicationDelegate$$HiProxy in the module package, returning the delegate class
	 * name.
	 */
	private void writeApplicationDelegateProxyFile(String packageName, String fullCanonicalName) {
        MethodSpec getCanonicalNameMethod = MethodSpec.methodBuilder("getCanonicalName")
                .addModifiers(Modifier.PUBLIC)
                .returns(String.class)
                .addStatement("return $S", fullCanonicalName)
                .build();

        TypeSpec proxyTypeSpec = TypeSpec.classBuilder("HiApplicationDelegate$$HiProxy")
                .addModifiers(Modifier.PUBLIC)
                .addSuperinterface(IHiApplicationDelegateProxy.class)
                .addMethod(getCanonicalNameMethod)
                .build();

        JavaFile javaFile = JavaFile.builder(packageName, proxyTypeSpec)
                .build();

        try {
            javaFile.writeTo(mFiler);
        } catch (IOException e) {
			note("javaFile.writeTo(mFiler) exception = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Generates HiModuleInfo$$HiProxy, whose getMenuProxyInfoList rebuilds the menu entries as
     * literals in annotation order.
     */
    private void writeModuleInfoProxyFile(ModuleProxyInfo moduleProxyInfo) {
        MethodSpec getModuleNameMethod = MethodSpec.methodBuilder("getModuleName")
                .addModifiers(Modifier.PUBLIC)
                .returns(String.class)
                .addStatement("return $S", moduleProxyInfo.moduleName)
                .build();

        MethodSpec getModulePackageMethod = MethodSpec.methodBuilder("getModulePackage")
                .addModifiers(Modifier.PUBLIC)
                .returns(String.class)
                .addStatement("return $S", moduleProxyInfo.packageName)
                .build();

        MethodSpec.Builder listOfMenuProxyInfosMethodBuilder =  MethodSpec.methodBuilder("getMenuProxyInfoList")
			.addModifiers(Modifier.PUBLIC)
			.returns(listOfMenuProxyInfos)
			.addStatement("$T result = new $T<>()", listOfMenuProxyInfos, arrayList);

        for (MenuProxyInfo info : moduleProxyInfo.menuInfo) {
        	listOfMenuProxyInfosMethodBuilder.addStatement("result.add(new $T($S,$S,$S))", menuProxyInfo, info.menuNameKey, info.menuImageKey, info.menuTabImageKey);
		}

        MethodSpec getMenuProxyInfoListMethod = listOfMenuProxyInfosMethodBuilder.addStatement("return result").build();

        TypeSpec proxyTypeSpec = TypeSpec.classBuilder("HiModuleInfo$$HiProxy")
                .addModifiers(Modifier.PUBLIC)
                .addSuperinterface(IHiModuleInfoProxy.class)
                .addMethod(getModuleNameMethod)
                .addMethod(getModulePackageMethod)
                .addMethod(getMenuProxyInfoListMethod)
                .build();

        // A null package from a failed manifest parse places the class in the default package or
        // fails the build, depending on JavaPoet.
        JavaFile javaFile = JavaFile.builder(mModuleProxyInfo.packageName, proxyTypeSpec)
                .build();

        try {
            javaFile.writeTo(mFiler);
        } catch (IOException e) {
			note("javaFile.writeTo(mFiler) exception = " + e.toString());
            e.printStackTrace();
        }
    }	

    private void writeJsonToAssets(ModuleProxyInfo moduleProxyInfo, String moduleName) {
		File dir = new File(moduleName + "/src/main/assets");
		File file;
		if (!dir.exists()) {
			dir.mkdirs();
		}

		file = new File(dir, moduleProxyInfo.packageName + ".Hi");

		try {
			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();
			note("file.getAbsolutePath() = " + file.getAbsolutePath());
			writerJsonToFile(moduleProxyInfo, file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates an empty <package>.Hi marker in src/main/assets, replacing any existing one.
	 */
	private void writePackageToAssets(ModuleProxyInfo moduleProxyInfo, String moduleProjectName) {
		File dir = new File(modulePath + "/src/main/assets");
		// Falls back to a path relative to the working directory when modulePath does not contain
		// the project name.
		if (!dir.getAbsolutePath().contains(moduleProjectName)) {
			dir = new File(moduleProjectName + "/src/main/assets");
		}
		File file;
		if (!dir.exists()) {
			dir.mkdirs();
		}
		note("writePackageToAssets :: dir = " + dir);

		file = new File(dir, moduleProxyInfo.packageName + ".Hi");

		try {
			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();
			note("file.getAbsolutePath() = " + file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writerJsonToFile(ModuleProxyInfo moduleProxyInfo, File outputFile) throws IOException {
		Gson gson = new Gson();
		FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
		JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));

		gson.toJson(moduleProxyInfo, new TypeToken<ModuleProxyInfo>(){}.getType(), jsonWriter);
		jsonWriter.flush();
		jsonWriter.close();
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		processModuleAnnotation(roundEnv);
		// Claims the supported annotations so no other processor receives them.
		return true;
	}
}
