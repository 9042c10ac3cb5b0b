/*
 * Runs CalculatorCheck through JUnit and prints each failure. It then prints the score sheet that
 * BaseTest.mark derives from those failures, sorted by key.
 */
package com.renvozo.at.example;

import static org.junit.Assert.assertEquals;

import com.renvozo.at.core.annotation.CheckPoint;
import com.renvozo.at.core.common.BaseTest;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs a scored test class, as a test author writes one, and prints its score sheet.
 */
public class ScoringExample {

    /**
     * setup sets base to 10. add checks 10 + 2 = 12 and passes. divide expects 3 but gets 10 / 2 =
     * 5, so it fails and its 3.0 checkpoint is marked 0.0.
     */
    public static class CalculatorCheck extends BaseTest {
        private int base;

        @Override
        protected void setup() {
            base = 10;
        }

        @Test
        @CheckPoint(score = 2.0, name = "addition")
        public void add() {
            assertEquals(12, base + 2);
        }

        @Test
        @CheckPoint(score = 3.0, name = "division")
        public void divide() {
            assertEquals("fails on purpose", 3, base / 2);
        }

        @Test
        public void start() {
            assertEquals(10, base);
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(CalculatorCheck.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("failed: " + failure);
        }
        Map<String, Double> scores = BaseTest.mark(result.getFailures(), CalculatorCheck.class);
        // A TreeMap copy sorts the keys, so the printed order does not depend on the map that mark
        // returns.
        System.out.println("scores: " + new TreeMap<>(scores));
    }
}
