/*
 * Declares a package-private generic class with three type parameters and an empty body.
 */
package br.com.dravarix.dao;

class AsyncTask<Params, Progress, Result> {
    
}
