/*
 * Holds one player row: the id, the answer to guess, a club clue, a second clue, the letter tiles,
 * a state string and a point value. Utility.leggiFile and DatabaseAdapter fill it through setters,
 * and DatabaseAdapter.creaCalciatore reads it back into ContentValues.
 */
package com.melvanex.quizcalcio;

public class Calciatore
{
    /**
     * Row _id as text; null when DatabaseAdapter.getCalciatore found no row, which ExactActivity
     * checks.
     */
    private String id;
    private String risposta;
    private String indizio;
    private String indizio1;
    private String lettere;
    /**
     * Set to "0" on load; ExactActivity treats "1" as already guessed, and
     * getCalciatoreDaIndovinare skips rows with 1.
     */
    private String stato;
    private int punti;

    public Calciatore(String id, String risposta,
           String indizio, String indizio1,String lettere,
            String stato, int punti)
    {
        this.id = id;
        this.risposta=risposta;
        this.indizio = indizio;
        this.indizio1=indizio1;
        this.lettere=lettere;
        this.stato = stato;
        this.punti = punti;
    }

    public Calciatore() {
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRisposta() {
		return risposta;
	}

	public void setRisposta(String risposta) {
		this.risposta = risposta;
	}

	public String getIndizio() {
		return indizio;
	}

	public void setIndizio(String indizio) {
		this.indizio = indizio;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public int getPunti() {
		return punti;
	}

	public void setPunti(int punti) {
		this.punti = punti;
	}

	public String getIndizio1() {
		return indizio1;
	}

	public void setIndizio1(String indizio1) {
		this.indizio1 = indizio1;
	}

	public String getLettere() {
		return lettere;
	}
	
	public void setLettere(String lettere) {
		this.lettere = lettere;
	}

	@Override
	public String toString() {
		return "Figurina [id=" + id + ", risposta=" + risposta + ", indizio="
				+ indizio + ", indizio1=" + indizio1 + ", lettere=" + lettere
				+ ", stato=" + stato + ", punti=" + punti + "]";
	}

}
