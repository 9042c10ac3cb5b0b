/*
 * Checks that BaseTest.mark builds a score sheet from a JUnit run. Each @CheckPoint method,
 * inherited ones too, is keyed as method[name] with its score, a failed one gets 0.0, and an
 * unannotated test such as plain is left out.
 */
package com.renvozo.at.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvozo.at.core.annotation.CheckPoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class BaseTestTest {

    public abstract static class Parent extends BaseTest {
        @CheckPoint(score = 1.0, name = "base")
        public void inherited() {
        }
    }

    public static class Sample extends Parent {
        private boolean ready;

        @Override
        protected void setup() {
            ready = true;
        }

        @Test
        @CheckPoint(score = 3.0, name = "fails")
        public void check() {
            fail("on purpose");
        }

        @Test
        @CheckPoint(score = 2.0, name = "passes")
        public void checkAll() {
            assertTrue(ready);
        }

        @Test
        public void plain() {
            assertTrue(ready);
        }
    }

    private static Map<String, Double> scores(double check) {
        Map<String, Double> expected = new HashMap<>();
        expected.put("check[fails]", check);
        expected.put("checkAll[passes]", 2.0);
        expected.put("inherited[base]", 1.0);
        return expected;
    }

    @Test
    public void markZeroesOnlyTheFailedMethodOfARun() {
        // Only one failure is expected, so setup must have set ready before checkAll and plain
        // run.
        Result result = JUnitCore.runClasses(Sample.class);

        assertEquals(1, result.getFailureCount());
        assertEquals(scores(0.0), BaseTest.mark(result.getFailures(), Sample.class));
    }

    @Test
    public void markWithoutFailuresKeepsEveryFullScore() {
        // With no failures nothing is zeroed, so check keeps its full 3.0.
        assertEquals(scores(3.0), BaseTest.mark(Collections.emptyList(), Sample.class));
    }
}
