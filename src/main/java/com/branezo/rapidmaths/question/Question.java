/*
 * Holds the two operands of one generated question, and QuestionsActivity reads its
 * package-private fields directly.
 */
package com.branezo.rapidmaths.question;

public final class Question {
    Integer firstOperand;
    Integer secondOperand;

    public Question(int firstOperand, int secondOperand) {
        this.firstOperand = firstOperand;
        this.secondOperand = secondOperand;
    }
}
