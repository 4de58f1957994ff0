/*
 * Shows a demo screen whose text view shows a toast when clicked, and prints several integer
 * ranges to standard output on creation. onCreate loads the layout, sets this activity as the text
 * view's click listener, then calls init.
 */
package com.altator.navigator.kotlin

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.altator.navigator.R
import com.altator.navigator.utils.ToastUtil

class MyKtAct : AppCompatActivity(),View.OnClickListener{
    override fun onClick(v: View?) {
        // A null view gives a null id, which does not match, so it falls to the else branch.
        if (v?.id == R.id.mKtTextView) {
            ToastUtil.showToast(this, "辣鸡JAVA")
        } else {
            ToastUtil.showToast(this, "辣鸡Android")
        }
        if (v?.id == R.id.mKtTextView || v?.id == R.id.mKtTextView
                || v?.id == R.id.mKtTextView || v?.id == R.id.mKtTextView) {

        }
        when(v?.id){
            R.id.mKtTextView -> {

            }
            R.id.mKtTextView -> {

            }
            R.id.mKtTextView -> {

            }
            R.id.mKtTextView -> {

            }
            R.id.mKtTextView -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_demo)
        //使用代理
        val mKtTextView by lazy { findViewById<TextView>(R.id.mKtTextView) }
        mKtTextView.setText("嗯呐")
        mKtTextView.setOnClickListener(this)
        init()
    }

    fun init(){
        for (i in 1..10){
            print(i)
        }
        println("\n----------")
        // Stepping by 5 from 1 gives 1 and 6, because the next value, 11, is past 10.
        for (i in 1..10 step 5){
            print(i)
        }
        println("\n----------")
        for (i in 10..1 step 6){
            print(i)
        }
        println("\n----------")
        for (i in 1.downTo(10) step 7){
            print(i)
        }
        println("\n----------")
        // until leaves out the upper bound, so this prints 1 through 9.
        for (i in 1 until 10){
            print(i)
        }
        println("\n----------")
    }
}
