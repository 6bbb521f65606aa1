/*
 * Runs a plug-in class that ships as a dex file in the app's raw resources and reaches it only
 * through reflection. Each lifecycle method except initWithOnApplication builds an argument array
 * and passes it to load with a method name. The first load call extracts the dex into the private
 * "raw" directory, loads cName and keeps the instance. Every call then looks up the method's
 * parameter types by name and invokes the method. mobileType is separate state that callers set
 * and read.
 */
package com.elvario.channel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Forwards each lifecycle call by name to one instance of class cName, which is loaded from the
 * dex held in raw resource resId.
 */
public class Channel {

	protected Cocos2dxActivity activity;
	
	private String cName;
	
	private final String APP_JAR = "raw";
   //资源文件
	private int resId;
	
	//产生的文件的名字
	private String name;

	// The plug-in's instance, made by the first call and kept for the later ones.
	private Object instance;

	public Channel(String cName, int resId, String name,Cocos2dxActivity activity) {
		super();
		this.cName = cName;
		this.activity = activity;
		this.resId = resId;
		this.name = name;
	}

	public boolean initWithOnApplication(Application application) {
		return false;
	}

	public void onPay(int code) {
		// code is boxed to Integer and invoke unboxes it, so the plug-in's onPay must take an int
		// and then an activity-compatible type, in that order.
		Object objs[] = { code, this.activity };
		this.load(cName, "onPay", objs);
	}
	
	protected int mobileType = 0;
	

	public boolean initWithActivity(Cocos2dxActivity activity) {
		 // Set before load so that, on the first load call, the dex is extracted through this
		 // activity's resources and directories.
		 this.activity = activity;
		 Object objs[] = {activity};
		 this.load(cName, "initWithActivity", objs);
		 return true;
	}

	public void onPause() {
		 Object objs[] = {activity};
		 this.load(cName, "onPause", objs);
	}

	public void onResume() {
		 Object objs[] = {activity};
		 this.load(cName, "onResume", objs);
	}

	public void onExit() {
		 Object objs[] = {activity};
		 this.load(cName, "onExit", objs);
	}

	public void onMore() {
		Object objs[] = {activity};
		 this.load(cName, "onMore", objs);
		
	}
	
	public int getMobileType() {
		return mobileType;
	}
	
	public void setMobileType(int mobileType) {
		this.mobileType = mobileType;
	}
	@SuppressLint("NewApi")
	public Object load(String cName, String methodName, Object objs[]) {
		Object retObject = null;
		try {
			// If extraction or loading throws, instance stays null and the next call repeats the
			// whole copy.
			if (instance == null) {
				InputStream is = activity.getResources().openRawResource(resId);
				File dexInternalStoragePath = new File(
						activity.getDir(APP_JAR, Context.MODE_PRIVATE), name);
				// 如果文件不存在则创建
				if (!dexInternalStoragePath.exists()) {
					dexInternalStoragePath.createNewFile();

				}
				// 将资源文件写入dexInternalStoragePath文件中
				FileOutputStream fos = new FileOutputStream(dexInternalStoragePath);
				copyFile(is, fos);

				// 优化生成的dex代码存储目录
				final File optimizedDexOutputPath = activity.getDir(APP_JAR,
						Context.MODE_PRIVATE);
				// The same private directory also serves as the optimized output directory. The
				// app's class loader is the parent, so the plug-in can resolve app and engine
				// classes.
				final DexClassLoader loader = new DexClassLoader(
						dexInternalStoragePath.getAbsolutePath(),
						optimizedDexOutputPath.getAbsolutePath(), null,
						activity.getClassLoader());
				// 如果要调用dex里面的方法，正常加载dex的方式与加载jar的方式无异
				instance = loader.loadClass(cName).newInstance();
			}
			final Class<?> clazz = instance.getClass();
			// When the plug-in declares no method of that name, this is null and getMethod looks
			// for a public no-argument method. With the non-empty arrays passed here, invoke then
			// throws.
			Class[] arg_class_type = getParamTypes(clazz, methodName);
			Method method = clazz.getMethod(methodName, arg_class_type);
			retObject = method.invoke(instance, objs);
		} catch (final Exception e) {
			// Any failure is only printed, including an exception thrown inside the plug-in
			// method. load then returns null, and the callers here ignore that.
			e.printStackTrace();
		}
		return retObject;
	}

	/**
	 * Copies until end of stream, then closes both streams.
	 */
	public void copyFile(InputStream inStream, FileOutputStream fs) {
		try {
			int byteread = 0;
			byte[] buffer = new byte[1444];
			while ((byteread = inStream.read(buffer)) != -1) {
				fs.write(buffer, 0, byteread);
			}
			inStream.close();
			fs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 通过反射获取形参类型
	public Class[] getParamTypes(Class cls, String mName) {
		Class[] cs = null;
		Method[] mtd = cls.getDeclaredMethods();// 获取类中声明的所有方法
		for (int i = 0; i < mtd.length; i++) {
			// With overloads, each later match overwrites cs, so the last one in
			// getDeclaredMethods order wins, and that order is unspecified.
			if (!mtd[i].getName().equals(mName)) {
				continue;
			}
			cs = mtd[i].getParameterTypes();
		}
		return cs;
	}
	

}
