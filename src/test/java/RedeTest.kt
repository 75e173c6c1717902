/*
 * Tests that Rede keeps its layers in file order and stores each edge at both ends, that
 * setRotulado ignores unknown ids, and that limparRede clears labels. criarRede builds a network
 * from space-separated text.
 */
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import rede.Rede
import java.io.File

/** Monta uma rede a partir de arquivos com as linhas dadas, campos separados por espaço. */
fun criarRede(nos: String, arestas: String): Rede {
    // Spaces become tabs because Rede splits on tabs, so ids here cannot contain spaces.
    fun arquivo(linhas: String) = File.createTempFile("rede", ".net").apply { writeText(linhas.replace(' ', '\t')) }.path
    return Rede(arquivo(nos), arquivo(arestas))
}

class RedeTest {

    /**
     * JUnit creates a new instance for each test method, so each test starts from an unlabelled
     * network.
     */
    private val rede = criarRede("anime a\ngenero g", "anime a genero g 2.0")

    @Test
    fun leCamadasEArestasVistasDasDuasPontas() {
        assertEquals(listOf("anime", "genero"), rede.camadas.keys.toList())
        val a = rede.camadas["anime"]!!["a"]!!
        val g = rede.camadas["genero"]!!["g"]!!
        // The relation is named from the two types in file order, and both ends store it under
        // that same name.
        assertEquals(2.0, a.arestas["anime_genero"]!![g])
        assertEquals(2.0, g.arestas["anime_genero"]!![a])
    }

    @Test
    fun ignoraIdForaDaRedeELimpaRotulos() {
        rede.limparRede()
        rede.setRotulado("ausente", "anime", doubleArrayOf(1.0, 0.0))
        rede.setRotulado("a", "anime", doubleArrayOf(1.0, 0.0))
        // The second clear removes the label that the previous call had set.
        rede.limparRede()
        assertNull(rede.camadas["anime"]!!["a"]!!.Y)
    }
}
