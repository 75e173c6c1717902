/*
 * Runs main with stdout captured, parses the JSON printed after the marker, and checks that "3" is
 * recommended first, that "1" and "2" are neither in feedback nor recommended, and that
 * total_feedback is 3. Also checks that readAnimes keeps the last entry for a repeated id.
 */
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class AppTest {

    @Test
    fun mainRecomendaOAnimeLigadoAoCurtido() {
        val saida = ByteArrayOutputStream()
        val original = System.out
        System.setOut(PrintStream(saida))
        // System.out is restored in finally so that later tests still print normally if main
        // throws.
        try { main(arrayOf()) } finally { System.setOut(original) }
        // Everything up to and including the marker is dropped before parsing.
        val json = JSONObject(saida.toString().substringAfter("{{[[]]}}"))
        val recomendados = json.getJSONArray("recommended").toList()
        assertEquals("3", recomendados[0])
        val listados = json.getJSONArray("feedback").toList() + recomendados
        assertFalse("1" in listados || "2" in listados)
        assertEquals(3, json.getInt("total_feedback"))
    }

    @Test
    fun readAnimesFicaComOUltimoDeIdRepetido() {
        val arquivo = File.createTempFile("animes", ".json")
        arquivo.writeText("""[{"id": "7", "nome": "a"}, {"id": "7", "nome": "b"}]""")
        assertEquals("b", readAnimes(arquivo.path)["7"]!!.get("nome"))
    }
}
