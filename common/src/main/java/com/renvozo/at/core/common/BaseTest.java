/*
 * Scores JUnit test classes by check points. getCheckPoint gathers each @CheckPoint method into a
 * map from "method[name]" to its score, and mark then sets to 0.0 the keys of every failed test
 * method, so passed ones keep full score. Subclasses supply setup, which JUnit runs before each
 * test through init.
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @name：测试接口
 * @description：自动化测试接口
 */

public abstract class BaseTest {

    private static final Logger log = LoggerFactory.getLogger(BaseTest.class);

    @Before
    public void init(){
        setup();
    }

    protected abstract void setup();

    public static Map<String,Double> mark(List<Failure> failures,Class<?> clazz){
        // A fresh map per call, so zeroed scores never carry over between calls.
        Map<String,Double> checkPointMap=getCheckPoint(clazz);
        for(Failure f:failures){
            String methodName=f.getDescription().getMethodName();
            log.info("===测试未通过单元测试的方法："+methodName);
            Set<String> keySet=checkPointMap.keySet();
            for(String key:keySet){
                // Prefix match on "name[": a failed method named "check" zeroes keys of
                // "check[...]" but not "checkAll[...]" or "recheck[...]".
                // Every check point of that method drops to 0.0, not just one.
                if(key.startsWith(methodName+"[")){
                    log.info("===测试未通过的检查点："+key);
                    // Replacing the value of an existing key is not a structural change, so this
                    // is allowed while iterating keySet.
                    checkPointMap.put(key,0.0);
                }
            }
        }

        return checkPointMap;
    }

    /**
     *@name：getCheckPoint
     *@description: 获取测试类中所有测试方法的检查点以及分值
     *
     */

    private static Map<String,Double> getCheckPoint(Class<?> clazz) {
        Map<String,Double> checkPointMap=new HashMap<>();
        Method[] methods = getAllMethods(clazz);
        for (Method method : methods) {
            String name = method.getName();
            CheckPoint checkPoint=method.getAnnotation(CheckPoint.class);
            if(checkPoint!=null){
                // Example: method "login" with check point name "valid" gives key "login[valid]"
                // with its score.
                checkPointMap.put(name+"["+checkPoint.name()+"]",checkPoint.score());
            }
        }

        return checkPointMap;
    }

    private static Method[] getAllMethods(Class<?> clazz) {
        List<Method> methodList = new ArrayList<>();
        while (clazz != null) {
            // getMethods already returns inherited public methods, so climbing superclasses adds
            // repeats; a superclass entry with the same key overwrites the earlier one.
            methodList.addAll(Arrays.asList(clazz.getMethods()));
            clazz = clazz.getSuperclass();
        }

        Method[] methods = new Method[methodList.size()];
        methodList.toArray(methods);
        return methods;
    }
}
