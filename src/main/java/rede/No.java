package rede;

import java.util.HashMap;

/**
 * Nó da rede heterogênea
 */
public class No {
    
    public String id;
    public String tipo;
    
    /**
     * vetor de rótulo, null enquanto o nó não é rotulado
     */
    public double[] Y;
    
    /**
     * vetor de classe
     */
    public double[] F;
    
    /**
     * arestas por relação: relação -> (vizinho -> peso)
     */
    public HashMap<String, HashMap<No, Double>> arestas = new HashMap<>();
    
    /**
     * soma dos pesos das arestas por relação
     */
    public HashMap<String, Double> graus = new HashMap<>();
    
    public No(String id, String tipo){
        this.id = id;
        this.tipo = tipo;
    }
    
    /**
     * liga este nó a outro pela relação
     * @param relacao
     * @param vizinho
     * @param peso 
     */
    public void ligar(String relacao, No vizinho, double peso){
        arestas.computeIfAbsent(relacao, r -> new HashMap<>()).merge(vizinho, peso, Double::sum);
        graus.merge(relacao, peso, Double::sum);
    }
}
