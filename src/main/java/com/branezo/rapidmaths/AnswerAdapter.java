/*
 * Shows a list of answered questions in a RecyclerView, one row per AnswerItem in the list passed
 * in. onCreateViewHolder inflates a row layout and wraps it in an AnswerViewHolder, which looks up
 * its four text views once. onBindViewHolder then fills those views from the item at the given
 * position.
 */
package com.branezo.rapidmaths;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branezo.rapidmaths.model.AnswerItem;

import java.util.ArrayList;

public final class AnswerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and not copied, so the row count is this list's current size.
     */
    private final ArrayList<AnswerItem> answers;

    public AnswerAdapter(ArrayList<AnswerItem> answers) {
        this.answers = answers;
    }

    @Override
    public final int getItemCount() {
        return answers.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solution_list_item, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
        answerViewHolder.questionNumberView.setText(answers.get(position).questionNumber);
        answerViewHolder.questionView.setText(answers.get(position).question);
        // The given answer is parsed to an int and a trailing space is added, so "07" shows as "7
        // ". A non-numeric string makes parseInt throw NumberFormatException.
        answerViewHolder.answerView.setText(Integer.parseInt(answers.get(position).givenAnswer)+" ");
        answerViewHolder.correctAnswerView.setText(answers.get(position).correctAnswer);
    }

    public static final class AnswerViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final TextView questionNumberView;
        private final TextView questionView;
        private final TextView answerView;
        private final TextView correctAnswerView;

        /**
         * Runs once per created row, so binding never repeats the findViewById lookups.
         */
        AnswerViewHolder(View view) {
            super(view);

            context = view.getContext();
            questionNumberView = (TextView)view.findViewById(R.id.question_number);
            questionView = (TextView)view.findViewById(R.id.question);
            answerView = (TextView)view.findViewById(R.id.answer);
            correctAnswerView = (TextView)view.findViewById(R.id.correct_answer);
        }
    }
}
