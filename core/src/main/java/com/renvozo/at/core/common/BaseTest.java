/*
 * Runs each subclass's setup before every JUnit test and scores CheckPoint annotations. mark
 * gathers the annotated public methods of a class and its superclasses into a map keyed
 * "method[name]", then zeroes each key whose method appears in a failure, while other keys keep
 * their annotated score.
 */
package com.renvozo.at.core.common;

import com.renvozo.at.core.annotation.CheckPoint;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.runner.notification.Failure;

public abstract class BaseTest {
	
	@Before
	public void init(){
		setup();
	}
	
	protected abstract void setup();
	
	/**
	 * 取每个方法上的检查点注解及分数，失败的测试方法对应的检查点分数置为0
	 * 
	 * @param failures 失败的测试
	 * @param clazz 测试类
	 */
	public static Map<String, Double> mark(List<Failure> failures, Class<?> clazz){
		Map<String,Double> checkPointMap = getCheckPoint(clazz);
		
		for (Failure failure : failures) {
			String methodName = failure.getDescription().getMethodName();
			Set<String> keySet = checkPointMap.keySet();
			for (String key : keySet) {
				// Prefix match on "method[", so only the failed method's own keys are zeroed.
				if(key.startsWith(methodName+"[")){
					// Replacing the value of an existing key is not a structural change, so doing
					// it while iterating keySet does not throw.
					checkPointMap.put(key, 0.0);
				}
			}
		}
		
		return checkPointMap;
	} 
	
	/**
	 * 
	 *  <checkpoint>,<score>
	 */
	private static Map<String,Double> getCheckPoint(Class<?> clazz){
		Map<String,Double> checkPointMap = new HashMap<String, Double>();
		Method[] typeMethods = getAllMethods(clazz);
		for(Method m : typeMethods) {
			String mName = m.getName();
			CheckPoint checkPoint = m.getAnnotation(CheckPoint.class);
			if(checkPoint != null) {
				// For example, a method check annotated with name "login" and score 2.5 gives the
				// entry "check[login]" -> 2.5; methods with the same name and checkpoint name
				// share one entry.
				checkPointMap.put(mName+"["+checkPoint.name()+"]", checkPoint.score());
			}
		}
		
		return checkPointMap;
	}
	
	private static Method[] getAllMethods(Class<?> clazz) {
        List<Method> methodList = new ArrayList<Method>();
        while (clazz != null) {
            // getMethods already includes inherited public methods, so the superclass passes add
            // them again; these duplicates collapse into one map key later.
            methodList.addAll(Arrays.asList(clazz.getMethods()));
            clazz = clazz.getSuperclass();
        }
        Method[] methods = new Method[methodList.size()];
        methodList.toArray(methods);
        return methods;
    }

}
